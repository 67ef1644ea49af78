/*
 * Maps each command tag to the simple class name of its command; several call tags share one
 * class. COMMAND_TAGS is derived from the same map.
 */
package theme_engine.model;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import theme_engine.XmlTags;

/**
 * The command tags and, for each, the class in theme_engine.script.CommandParser that builds it.
 */
public abstract class ParserModelBase {

    protected static final Map<String, String> COMMAND_CLASS_NAMES = new HashMap<String, String>();

    static {
        // Method, CallMethod and ExperimentCallMethod all map to CallMethodCommand, so the three
        // tags parse and run alike.
        COMMAND_CLASS_NAMES.put(XmlTags.Method, "CallMethodCommand");
        COMMAND_CLASS_NAMES.put(XmlTags.CallMethod, "CallMethodCommand");
        COMMAND_CLASS_NAMES.put(XmlTags.ExperimentCallMethod, "CallMethodCommand");
        COMMAND_CLASS_NAMES.put(XmlTags.IF, "IfCommand");
        COMMAND_CLASS_NAMES.put(XmlTags.ELSEIF, "ElseIfCommand");
        COMMAND_CLASS_NAMES.put(XmlTags.ELSE, "ElseCommand");
        COMMAND_CLASS_NAMES.put(XmlTags.ENDIF, "EndIfCommand");
        COMMAND_CLASS_NAMES.put(XmlTags.Command, "SetCommand");
        COMMAND_CLASS_NAMES.put(XmlTags.RETURN, "ReturnCommand");
        COMMAND_CLASS_NAMES.put(XmlTags.CallFunc, "CallFuncCommand");
    }

    /**
     * This is the map's key-set view, so it holds exactly the tags put in above.
     */
    protected static final Set<String> COMMAND_TAGS = COMMAND_CLASS_NAMES.keySet();
}
