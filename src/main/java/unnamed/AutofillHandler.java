/*
 * Routes text-field callbacks to one TextInputNode, and kind decides what the argument means. Kind
 * 0 applies an autofill value: it marks autofill as applied and visible, then writes the text into
 * the input state. Kind 1 appends the current layout result to a list supplied by the caller, and
 * kind 2 replaces the text with the given content. Kind 3, set by the FieldConfig constructor,
 * inserts content at the current selection, but only when the node is editable.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.view.autofill.AutofillValue;

import java.util.List;

public final class AutofillHandler implements Function1 {
    public final int kind;
    public final TextInputNode owner;

    /**
     * The FieldConfig argument is not kept, so this constructor always selects the insert branch.
     */
    public AutofillHandler(TextInputNode textInputNode, FieldConfig fieldConfig) {
        this.kind = 3;
        this.owner = textInputNode;
    }

    public AutofillHandler(TextInputNode textInputNode, int i) {
        this.kind = i;
        this.owner = textInputNode;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        CharSequence sequence = null;
        boolean handled = false;
        TextInputNode node = this.owner;
        switch (i) {
            case 0: {
                AutofillRequest request = (AutofillRequest) obj;
                FlagState autofillApplied = node.inputState.autofillApplied;
                Boolean result = Boolean.TRUE;
                autofillApplied.setValue(result);
                node.inputState.autofillVisible.setValue(result);
                TextInputState state = node.inputState;
                AutofillValue value = request.value;
                if (value.isText()) {
                    sequence = value.getTextValue();
                }
                // If the autofill value is not text, sequence stays null and getClass throws
                // NullPointerException, after both flags have already been set to true.
                sequence.getClass();
                TextInputNode.applyText(state, (String) sequence, node.editable);
                return result;
            }
            case 1: {
                List list = (List) obj;
                // Returns true only when a layout result exists, and in that case its value is
                // appended to the list.
                if (node.inputState.layoutResult() != null) {
                    LayoutResultHolder holder = node.inputState.layoutResult();
                    list.add(holder.value);
                    handled = true;
                }
                return handled;
            }
            case 2: {
                TextContent content = (TextContent) obj;
                TextInputNode.applyText(node.inputState, content.text, node.editable);
                return Boolean.TRUE;
            }
            default: {
                TextContent content = (TextContent) obj;
                if (node.editable) {
                    InputSession session = node.inputState.inputSession;
                    // With an active input session, the insert goes through the edit processor as
                    // finish-composing and then commit, and both the session and onValueChange
                    // receive the resulting value.
                    if (session != null) {
                        List commands = ArrayHelpers.listOf(new EditCommand[]{new FinishComposingCommand(), new CommitTextCommand(content, 1)});
                        TextInputState state = node.inputState;
                        EditApplier editApplier = state.editProcessor;
                        ValueChangeCallback onValueChange = state.onValueChange;
                        TextValue newValue = editApplier.apply(commands);
                        session.update(null, newValue);
                        onValueChange.onChange(newValue);
                    } else {
                        // Without a session the text is spliced directly. Example: text "abcd"
                        // with selection 1..3 and content "XY" gives "aXYd", with a collapsed
                        // cursor at 1 + 2 = 3.
                        TextValue current = node.currentValue;
                        String text = current.content.text;
                        long selection = current.selection;
                        String replaced = StringHelper.replaceRange(text, (int) (selection >> 32), (int) (selection & 0xffffffffL), content).toString();
                        int start = (int) (node.currentValue.selection >> 32);
                        int cursor = content.text.length() + start;
                        long newSelection = RangePacking.pack(cursor, cursor);
                        node.inputState.onValueChange.onChange(new TextValue(4, newSelection, replaced));
                    }
                    handled = true;
                }
                return handled;
            }
        }
    }
}
