package startup;

/**
 * Resource ids used by the startup code.
 */
public abstract class StartupResourceIds {

	public static final int androidx_startup;

	static {

		androidx_startup = 2131951658;

	}

}
