/**
 * Script commands: one class per command tag, each built by create(XmlPullParser, int index) at
 * its index within its Function, run in order by ScriptEngine.callFunction.
 * <p>
 * A value attribute (judge, value, each of args) names a variable of the running script (its own,
 * then a global); otherwise it is a literal of the given type ("float", "int", "boolean", any
 * other type is text). args and argsType are comma-separated and match by position; a missing
 * type is "float", and judge is read as "boolean".
 * <ul>
 * <li>IF judge / ELSEIF judge / ELSE / ENDIF: runs the block of the first IF or ELSEIF whose judge
 * is true, else the ELSE block; a block that ends at ELSEIF or ELSE jumps past its ENDIF.
 * IF blocks nest.</li>
 * <li>CallMethod (also Method, ExperimentCallMethod) target method args argsType name: calls
 * provider target's function method with args, and keeps the result in variable name if given.</li>
 * <li>CallFunc model action args argsType name: runs the function registered for model and action,
 * its args bound to that Function's args, and keeps its Return value in variable name if given.</li>
 * <li>Command name value type: sets variable name to value.</li>
 * <li>Return value type: ends the function; value, if given, is callFunction's result.</li>
 * </ul>
 */
package theme_engine.script.CommandParser;
