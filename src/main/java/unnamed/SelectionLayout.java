package unnamed;

/**
 * Implementations expose the start, end, current and previous SelectionInfo of one selection and
 * its crossed state.
 */
public interface SelectionLayout {
    SelectionInfo getCurrent();

    SelectionInfo getEnd();

    LayoutHandle getLayoutHandle();

    SelectionInfo getPrevious();

    TextRangeValue createTextRange(LayoutHandle layoutHandle);

    CrossState getCrossed();

    int getOffset();

    SelectionInfo getStart();

    boolean isActive();

    boolean isSameSelection(SelectionLayout selectionLayout);

    void setListener(Function1 function1);

    int getStartIndex();

    int getEndIndex();
}
