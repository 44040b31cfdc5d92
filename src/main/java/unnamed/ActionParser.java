/*
 * Turns a JSON object's "name" string into a list of typed actions, then lets one kind of action
 * store a pair of values. parseActions splits the string on ";", gives each part a type code from
 * the prefix it starts with, and cuts arguments out of the text between the first "(" and the last
 * ")". applyTid reads those arguments and, for a "tid" entry with two more non-empty values,
 * passes them to TidStore.b. It uses the Context held by AppContextHolder.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ActionParser {
    /**
     * Code of the matched prefix, 2 to 7; parseActions never keeps an entry of type 1.
     */
    public int type;
    /**
     * Null when the part has no "(" followed later by ")"; for "()" it holds one empty string.
     */
    public String[] args;

    public static ArrayList<ActionParser> parseActions(JSONObject json) {
        ArrayList<ActionParser> result = new ArrayList<ActionParser>();
        if (json == null) {
            return result;
        }
        String raw = json.optString("name", "");
        String[] parts = null;
        if (!TextUtils.isEmpty(raw)) {
            parts = raw.split(";");
        }
        for (int i = 0; parts != null && i < parts.length; i++) {
            String part = parts[i];
            int type = 1;
            if (!TextUtils.isEmpty(part)) {
                // Prefixes are tried in the order of their codes, 1 to 7, and the first
                // match wins. Empty parts, parts matching no prefix and parts starting with "none"
                // keep type 1 and are dropped.
                for (int code : new int[]{1, 2, 3, 4, 5, 6, 7}) {
                    String prefix;
                    switch (code) {
                        case 1:
                            prefix = "none";
                            break;
                        case 2:
                            prefix = "js://wappay";
                            break;
                        case 3:
                            prefix = "js://update";
                            break;
                        case 4:
                            prefix = "loc:openweb";
                            break;
                        case 5:
                            prefix = "loc:setResult";
                            break;
                        case 6:
                            prefix = "loc:exit";
                            break;
                        case 7:
                            prefix = "js://localWebPay";
                            break;
                        default:
                            throw null;
                    }
                    if (part.startsWith(prefix)) {
                        type = code;
                        break;
                    }
                }
            }
            if (type == 1) continue;
            String action = parts[i];
            ActionParser entry = new ActionParser();
            entry.type = type;
            ArrayList<String> argList = new ArrayList<String>();
            String[] args = null;
            int open = action.indexOf('(');
            // lastIndexOf keeps any ")" inside the arguments in the inner text.
            int close = action.lastIndexOf(')');
            if (open != -1 && close != -1 && close > open) {
                String inner = action.substring(open + 1, close);
                // Splits on quote, spaces, comma, spaces, quote; limit -1 keeps trailing empty
                // tokens. For "'tid', 'a','b'" the tokens are "'tid", "a", "b'", and the outer
                // quotes are removed below.
                String[] argTokens = inner.split("' *, *'", -1);
                for (String token : argTokens) {
                    String arg = token.trim();
                    // Removes every single and double quote, including any inside a value.
                    arg = arg.replaceAll("'", "");
                    arg = arg.replaceAll("\"", "");
                    argList.add(arg);
                }
                args = argList.toArray(new String[0]);
            }
            entry.args = args;
            result.add(entry);
        }
        return result;
    }

    /**
     * Acts only on exactly three args whose first is "tid". TidStore.a is called before the check
     * that both values are non-empty.
     */
    public static void applyTid(ActionParser action) {
        String[] args = action.args;
        if (args.length == 3 && TextUtils.equals("tid", args[0])) {
            AppContextHolder holder = AppContextHolder.getInstance();
            Context context = holder.context;
            TidStore tidStore = TidStore.a(context);
            if (TextUtils.isEmpty(args[1]) || TextUtils.isEmpty(args[2])) {
                return;
            }
            tidStore.b(args[1], args[2]);
        }
    }
}
