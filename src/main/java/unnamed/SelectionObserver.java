/*
 * Drives the dragging of a selection handle for one of two targets: kind 0 updates an
 * ImageSession's state values, kind 1 an ImageLoaderJob. isStart picks the start or end handle
 * throughout. onStart records where the drag begins, onMove accumulates deltas against that
 * origin, and onDelta re-anchors the session. onStop, onReset and onCancel clear the handle and
 * the drag position.
 */
package unnamed;

import androidx.compose.foundation.text.selection.Selection;

public final class SelectionObserver implements SelectionListener {
    /**
     * 0 from the (boolean, session) constructor, 1 from the (job, boolean) one; every callback
     * uses it to choose how target is cast.
     */
    public final int kind;
    public final Object target;
    public final boolean isStart;

    public SelectionObserver(boolean isStart, ImageSession session) {
        this.kind = 0;
        this.isStart = isStart;
        this.target = session;
    }

    public SelectionObserver(ImageLoaderJob job, boolean isStart) {
        this.kind = 1;
        this.target = job;
        this.isStart = isStart;
    }

    @Override
    public final void onStart() {
        int index0 = this.kind;
        HandleType Start = HandleType.SelectionStart;
        HandleType End = HandleType.SelectionEnd;
        if (index0 == 0) {
            ImageSession session = (ImageSession) this.target;
            // The handle's stored position is only tested for null here; without one, onStart does
            // nothing for kind 0.
            Bounds handlePosition = (isStart ? (Bounds) session.startHandlePosition.getValue() : (Bounds) session.endHandlePosition.getValue());
            if (handlePosition != null) {
                Selection selection = session.getSelection();
                if (selection != null) {
                    // Chooses the start or end anchor of the current selection to find its
                    // selectable.
                    SelectableInfo selectableInfo = session.getSelectable(isStart ? selection.getStart() : selection.getEnd());
                    if (selectableInfo != null) {
                        ApiService layoutCoordinates = selectableInfo.getLayoutCoordinates();
                        if (layoutCoordinates != null) {
                            long local = selectableInfo.getPosition(selection, isStart);
                            // Skip unspecified positions
                            if ((0x7fffffff7fffffffL & local) != 9205357640488583168L) {
                                local = Offsets.toOffset(local);
                                // Maps the handle's position from the selectable's layout
                                // coordinates into the container's coordinates.
                                long global = session.getContainerCoordinates().translate(layoutCoordinates, local);
                                // Records the drag position and which handle moves, then marks the
                                // session not disposed before clearSelection.
                                session.dragPosition.setValue(new Bounds(global));
                                session.draggingHandle.setValue(isStart ? Start : End);
                                session.disposed = false;
                                session.clearSelection();
                            }
                        }
                    }
                }
            }
        } else {
            ImageLoaderJob job = (ImageLoaderJob) this.target;
            // The handle is set before any null check, so it stays set even when textState or its
            // clamper is missing.
            job.setHandle(isStart ? Start : End);
            long position = Offsets.toOffset(job.getPosition(isStart));
            TextState textState = job.textState;
            if (textState != null) {
                ViewportClamper transform = textState.getClamper();
                if (transform != null) {
                    // dragPosition becomes the fixed origin and dragOffset restarts at 0, so
                    // onMove adds deltas from here; dragIndex resets to -1.
                    long dragPosition = transform.toGlobal(position);
                    job.dragPosition = dragPosition;
                    job.setPosition(new Bounds(dragPosition));
                    job.dragOffset = 0L;
                    job.dragIndex = -1;
                    TextState textState2 = job.textState;
                    if (textState2 != null) textState2.dragging.setValue(Boolean.TRUE);
                    job.setDragging(false);
                }
            }
        }
    }

    @Override
    public final void onMove(long delta) {
        if (kind == 0) {
            ImageSession session = (ImageSession) this.target;
            MutableStateValue selectionEnd = session.dragBeginPosition;
            MutableStateValue selectionStart = session.dragTotalDistance;
            if (session.getActiveSelection() != null) {
                // dragTotalDistance sums the deltas, and the candidate is dragBeginPosition plus
                // that total. When updateSelection accepts the candidate, it becomes the new begin
                // and the total resets to 0; otherwise the total keeps growing. Example: begin
                // (10,0), total 0 and delta (3,0) give candidate (13,0).
                long current = Bounds.plus(((Bounds) selectionStart.getValue()).value, delta);
                selectionStart.setValue(new Bounds(current));
                long drag = Bounds.plus(((Bounds) selectionEnd.getValue()).value, ((Bounds) selectionStart.getValue()).value);
                if (session.updateSelection(drag, ((Bounds) session.dragBeginPosition.getValue()).value, isStart, Flows.DEFAULT_CONFIG)) {
                    selectionEnd.setValue(new Bounds(drag));
                    selectionStart.setValue(new Bounds(0L));
                }
            }
        } else {
            ImageLoaderJob job = (ImageLoaderJob) this.target;
            // The position is the origin from onStart plus every delta since.
            job.dragOffset = Bounds.plus(job.dragOffset, delta);
            job.setPosition(new Bounds(Bounds.plus(job.dragPosition, job.dragOffset)));
            SelectionValue start = job.getSelection();
            Bounds end = job.getBounds();
            // Throws NullPointerException when getBounds returns null.
            end.getClass();
            job.moveTo(start, end.value, false, isStart, Flows.DEFAULT_CONFIG, true, new SelectionPredicate(9));
            job.setDragging(false);
        }
    }

    @Override
    public final void onStop() {
        // Sets disposed before clearSelection, the reverse of onStart's order, then clears the
        // handle and the drag position.
        if (kind == 0) {
            ImageSession session = (ImageSession) this.target;
            session.disposed = true;
            session.clearSelection();
            session.draggingHandle.setValue(null);
            session.dragPosition.setValue(null);
        } else {
            ImageLoaderJob job = (ImageLoaderJob) this.target;
            job.setHandle(null);
            job.setPosition(null);
            job.setDragging(true);
        }
    }

    @Override
    public final void onReset() {
        // Same steps as onStop for both kinds.
        if (kind == 0) {
            ImageSession session = (ImageSession) this.target;
            session.disposed = true;
            session.clearSelection();
            session.draggingHandle.setValue(null);
            session.dragPosition.setValue(null);
        } else {
            ImageLoaderJob job = (ImageLoaderJob) this.target;
            job.setHandle(null);
            job.setPosition(null);
            job.setDragging(true);
        }
    }

    @Override
    public final void onDelta(long j, AnimationConfig animationConfig) {
        // Moves dragBeginPosition to the handle's current position in container coordinates and
        // zeroes dragTotalDistance, so later onMove deltas count from there.
        if (kind == 0) {
            ImageSession session = (ImageSession) this.target;
            if (session.getActiveSelection() != null) {
                Selection selection = session.getSelection();
                // Throws if getSelection returns null, even though an active selection exists.
                selection.getClass();
                Selection.AnchorInfo anchor = isStart ? selection.getStart() : selection.getEnd();
                // A selectable missing from the registrar's map, or one without layout
                // coordinates, logs a warning and calls ErrorLogger.fail; an unspecified position
                // returns with no change.
                Object obj = session.registrar.selectableMap.get(anchor.getSelectableId());
                if (obj != null) {
                    SelectableInfo selectableInfo = (SelectableInfo) obj;
                    ApiService layoutCoordinates = selectableInfo.getLayoutCoordinates();
                    if (layoutCoordinates != null) {
                        long position = selectableInfo.getPosition(selection, isStart);
                        // Skip unspecified positions
                        if ((0x7fffffff7fffffffL & position) != 9205357640488583168L) {
                            long translated = session.getContainerCoordinates().translate(layoutCoordinates, Offsets.toOffset(position));
                            session.dragBeginPosition.setValue(new Bounds(translated));
                            session.dragTotalDistance.setValue(new Bounds(0L));
                            return;
                        }
                        return;
                    }
                    Logger.warn("Current selectable should have layout coordinates.");
                    ErrorLogger.fail();
                    return;
                }
                Logger.warn("SelectionRegistrar should contain the current selection's selectableIds");
                ErrorLogger.fail();
            }
        } else {
            // do nothing
        }
    }

    @Override
    public final void onCancel() {
        // Same clearing as onStop for the session; kind 1 leaves the job as it is.
        if (kind == 0) {
            ImageSession session = (ImageSession) this.target;
            session.disposed = true;
            session.clearSelection();
            session.draggingHandle.setValue(null);
            session.dragPosition.setValue(null);
        } else {
            // do nothing
        }
    }
}
