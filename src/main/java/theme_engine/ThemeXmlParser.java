/*
 * Builds a tree of theme model nodes from an XML file while registering the script functions and
 * global variables it declares with the script engine. parseModel walks pull-parser events: tags
 * in the provider's model key set become ModelNode instances built through a static create method,
 * and other tags are handled as script commands or as Script, GlobalVar and Function markers. One
 * ParseState carries the current node, its predecessor and the pending function details, and a
 * command buffer collects commands until a Function end tag registers them. An optional listener
 * hears each node and the start and end of the parse.
 */
package theme_engine;

import android.util.Log;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import theme_engine.model.ModelNode;
import theme_engine.model.RootModel;
import theme_engine.script.CommandParser.Command;
import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptEngine;
import theme_engine.script.stream.StreamWrapper;

public class ThemeXmlParser extends AbsParserDelegate {

    /**
     * Mutable cursor shared by all handlers of one parse: model is the node new children are
     * created under, previousModel the node to return to when model's tag closes, and modelName,
     * action and args describe the function being collected.
     */
    private class ParseState {
        public ParseState(ModelNode model) {
            this.model = model;
        }

        ModelNode model = null;
        ModelNode previousModel = null;
        String modelName = null;
        String action = null;
        String args = null;
    }

    /**
     * Called in document order: onModelStart once at document start, onNodeStart and onNodeEnd
     * around each model tag, and onModelEnd once after the last event.
     */
    public interface ParseListener {
        public void onNodeStart(ModelNode node);

        public void onNodeEnd(ModelNode node);

        public void onModelStart();

        public void onModelEnd();
    }

    private static String TAG = "ThemeXMLParser";
    private static boolean DEBUG_LOG = false;

    private ModelProvider modelProvider;

    public ThemeXmlParser(ScriptEngine engine, ModelProvider modelProvider) {
        super(engine);
        this.modelProvider = modelProvider;
    }

    private String lookupClassName(String tagName) {
        return COMMAND_CLASS_NAMES.get(tagName);
    }

    private ModelNode parseModel(InputStream ins, ParseListener listener)
            throws IOException, ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException,
            XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();

        parser.setInput(ins, "UTF-8");
        int eventType = parser.getEventType();
        ParseState parseState = new ParseState(null);

        // Commands accumulate here until a Function end tag copies them; each command is created
        // with the buffer's current size as its index, so the first command inside a function gets
        // 0.
        List<Command> commandBuffer = new ArrayList<Command>();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    pushModel(parseState, listener);
                    break;
                case XmlPullParser.START_TAG:
                    // Tag names are matched exactly against the provider's key set; any other tag,
                    // including unknown ones, falls to the command handlers, which ignore names
                    // they do not recognise.
                    if (modelProvider.getModelKeySet().contains(parser.getName())) {
                        handleModelStart(parser, parseState, listener);
                    } else {
                        handleCommandStart(parser, parseState, commandBuffer);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (modelProvider.getModelKeySet().contains(parser.getName())) {
                        handleModelEnd(listener, parseState);
                    } else {
                        handleFunctionEnd(parser, parseState, commandBuffer);
                    }
                    break;
            }
            eventType = parser.next();
        }
        return finishParse(parseState, listener);
    }

    /**
     * Each parse starts with an empty RootModel as the current node, so top-level model tags are
     * created with it as their parent.
     */
    private ModelNode pushModel(ParseState parseState, ParseListener listener) {
        RootModel rootModel = new RootModel();
        parseState.previousModel = parseState.model;
        parseState.model = rootModel;
        if (listener != null) {
            listener.onModelStart();
        }

        return rootModel;
    }

    private void handleCommandStart(XmlPullParser parser,
                                    ParseState parseState, List<Command> commandBuffer)
            throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        if (COMMAND_TAGS.contains(parser.getName())) {
            // The command class is resolved by tag name and built through its static create method.
            Command command = (Command) Class
                    .forName(
                            "theme_engine.script.CommandParser."
                                    + lookupClassName(parser.getName()))
                    .getMethod("create", XmlPullParser.class, int.class)
                    .invoke(null, parser, commandBuffer.size());
            commandBuffer.add(command);
        } else if (XmlTags.Script.equals(parser.getName())) {
            // A Script tag takes the name of the model it sits in, and functions registered
            // afterwards use this name until the next Script tag.
            parseState.modelName = parseState.model.getName();
            if (DEBUG_LOG) {
                Log.d(TAG, "set model name:" + parseState.modelName);
            }
        } else if (XmlTags.GLOBAL_VAR.equals(parser.getName())) {
            // Both type and value are passed to ParameterObject as raw attribute strings.
            String globalVarName = parser.getAttributeValue(null, XmlTags.NAME);
            ParameterObject parameterObject = new ParameterObject(
                    parser.getAttributeValue(null, XmlTags.TYPE),
                    parser.getAttributeValue(null, XmlTags.VALUE));
            if (DEBUG_LOG) {
                Log.d(TAG, "engine add global (name:" + globalVarName
                        + " ,type:" + parser.getAttributeValue(null, XmlTags.TYPE)
                        + " ,value:" + parser.getAttributeValue(null, XmlTags.VALUE)
                        + ")");
            }
            scriptEngine.setGlobalVariable(globalVarName, parameterObject);
        } else if (XmlTags.FUNCTION.equals(parser.getName())) {
            // Opening a Function discards commands from earlier tags, so only commands between
            // this tag and its end are registered for it.
            commandBuffer.clear();
            parseState.action = parser.getAttributeValue(null, XmlTags.ACTION);
            parseState.args = parser.getAttributeValue(null, XmlTags.ARGS);
        }
    }

    private void handleModelStart(XmlPullParser parser,
                                  ParseState parseState, ParseListener listener)
            throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        // The model class is resolved from the provider's prefix plus the tag name.
        ModelNode modelNode = (ModelNode) Class
                .forName(
                        this.modelProvider.getEntityFullClassnamePrefix()
                                + parser.getName()).getMethod("create", XmlPullParser.class, ModelNode.class)
                .invoke(null, parser, parseState.model);
        if (listener != null)
            listener.onNodeStart(modelNode);
        // The new node becomes current so nested model tags are created with it as their parent.
        parseState.previousModel = parseState.model;
        parseState.model = modelNode;
    }

    private void handleModelEnd(ParseListener listener, ParseState parseState) {
        ModelNode node = parseState.model;
        if (listener != null) {
            listener.onNodeEnd(node);
        }
        // Closing returns to previousModel and then takes that node's parent as the new
        // previousModel, which keeps the two references one level apart at any depth.
        parseState.model = parseState.previousModel;
        parseState.previousModel = parseState.model.getParent();
    }

    private ModelNode finishParse(ParseState parseState, ParseListener listener) {
        // The result is the root's first child, detached from the root; if the root has no
        // children, get(0) throws and parseFile turns that into null.
        ModelNode model = parseState.model.getChildren().get(0);
        model.setParent(null);
        if (listener != null) {
            listener.onModelEnd();
        }
        return model;
    }

    private void handleFunctionEnd(XmlPullParser parser,
                                   ParseState parseState, List<Command> commandBuffer) {
        if (XmlTags.FUNCTION.equals(parser.getName())) {
            List<Command> commands = new ArrayList<Command>();
            // The buffer is copied because it is cleared at the next Function start; registering
            // it directly would empty the list that was already registered.
            commands.addAll(commandBuffer);
            if (DEBUG_LOG) {
                Log.d(TAG,
                        "engine register (name:" + parseState.modelName
                                + " ,action:" + parseState.action + " ,command count:"
                                + commands.size() + ")");
            }
            scriptEngine.registerFunction(parseState.modelName,
                    parseState.action, parseState.args, commands);
        }
    }

    /**
     * The provider's suffix is appended when locating the file, while StreamWrapper.wrap receives
     * the unsuffixed path. Returns null when the file is missing or when any exception occurs
     * while parsing, and the stream is closed in either case.
     */
    public ModelNode parseFile(String path, ParseListener listener) {
        File modelFile = new File(path + modelProvider.getPathSuffix());
        if (!modelFile.exists()) {
            return null;
        }

        InputStream ins = null;
        try {
            ins = new FileInputStream(modelFile);
            ins = StreamWrapper.wrap(ins, path);
            return parseModel(ins, listener);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

}
