/*
 * String constants for theme XML element and attribute names; the parser compares tag names and
 * reads attributes through them, so changing a value changes which markup is recognised.
 */
package theme_engine;

public interface XmlTags {
	String DEBUG_MODE_ON = "DEBUG_MODE_ON";
	String THEME = "Theme";
	String THEME_BASIC_CONFIG = "ThemeBasicConfig";

	String Icon = "Icon";
	String IconText = "IconText";
	String AllApps = "AllApps";

	String WALLPAPER = "Wallpaper";
	/**
	 * GlobalVar declares an engine global from its name, type and value attributes, and Function
	 * opens a command list that is registered under its action and args attributes when the tag
	 * closes.
	 */
	String GLOBAL_VAR = "GlobalVar";
	String FUNCTION = "Function";
	String PHYSICS_WORLD = "PhysicsWorld";
	String ExperimentVar = "ExperimentVar";
	String ELEMENT_EFFECT_CORE = "ElementEffectCore";
	String DEBUG_MODE_ON_CN = "DEBUG_MODE_ON_CN";

	String ROOT_GROUP = "RootGroup";

	String GROUP = "Group";
	String IMAGE = "Image";
	String PARALLAX_IMAGE = "ParallaxImage";
	String TEXT = "Text";
	String FRAME_IMAGE = "FrameImage";
	String CAMERA_PREVIEW = "CameraPreview";
	String IMAGE_WIPER = "ImageWiper";
	String OBJECT_ANIMATOR_CONTAINER = "ObjectAnimatorContainer";
	String VIDEO = "Video";
	String PARTICLE_EMITTER = "ParticleEmitter";
	String FOLDER = "Folder";
	String Timer = "Timer";
	String IMAGE_SWITCH = "ImageSwitch";

	String Sphere = "Sphere";
	String PARTICLE_SPIRAL = "ParticleSpiral";
	String LIGHT_TAIL = "LightTail";
	String PARTICLE_LINES = "ParticleLines";
	String PARTICLE_2D = "Particle2D";
	String WATER_RIPPLE = "WaterRipple";
	String PARTICLE_POINT = "ParticlePoint";
	String PARTICLE_TAIL = "ParticleTail";

	String APP = "App";
	String FLAG = "Flag";

	/**
	 * A Script element sets the model name under which the functions that follow it are
	 * registered.
	 */
	String Script = "Script";
	String Method = "Method";
	String IF = "IF";
	String ELSEIF = "ELSEIF";
	String ELSE = "ELSE";
	String ENDIF = "ENDIF";
	String Command = "Command";
	String CallMethod = "CallMethod";
	String RETURN = "Return";
	String CallFunc = "CallFunc";
	String ExperimentCallMethod = "ExperimentCallMethod";

	String Model = "Model";

	String Path = "Path";
	String DValueInterpolator = "DValueInterpolator";
	String ValueInterpolator = "ValueInterpolator";
	String WaveInterpolator = "WaveInterpolator";
	String TimingAnimation = "TimingAnimation";
	String Var = "Var";
	String Effect = "Effect";

	/**
	 * Lower-case values are attribute names rather than element names; name, type, value, action
	 * and args are read by the parser with getAttributeValue and a null namespace.
	 */
	String NAME = "name";
	String VALUE = "value";
	String TYPE = "type";
	String ACTION = "action";
	String ARGS = "args";
	String JUDGE = "judge";

	String MODEL = "model";
	String MODEL_REF = "modelRef";
	String METHOD = "method";
	String TARGET = "target";
	String ARGS_TYPE = "argsType";
}
