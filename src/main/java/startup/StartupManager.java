/*
 * Runs androidx.startup Initializer classes named in manifest metadata, once each per process.
 * discoverComponents collects keys whose value equals the androidx_startup string and loads those
 * classes. It then calls initializeComponent on each class. initializeComponent recursively
 * creates dependencies first and stores each created value in initializedComponents, so later
 * requests return the cached value. The results set tracks classes still being built on the
 * current path to detect cycles.
 */
package startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * This class provides the functionality that initializes {@code Components} and the dependencies among them
 * during App startup.
 * <p>
 * It initializes and invokes {@code Components} in the required order during App startup.
 * </p>
 *
 */
public final class StartupManager {

	/**
	 * volatile makes the double-checked locking in getInstance publish a fully built instance.
	 */
	public static volatile StartupManager sInstance;

	public final Context appContext;
	public final HashSet startupClasses;
	public final HashMap initializedComponents;
	public static final Object LOCK = new Object();

	public StartupManager(final Context context) {
		// Keeps the application context, so an Activity passed in is not retained by the
		// singleton.
		this.appContext = context.getApplicationContext();
		this.startupClasses = new HashSet();
		this.initializedComponents = new HashMap();
	}

	public static StartupManager getInstance(final Context context) {
		if (sInstance == null) {
			synchronized (LOCK) {
				if (sInstance == null) {
					sInstance = new StartupManager(context);
				}
			}
		}
		return sInstance;
	}

	/**
	 *
	 * Discovers {@code Components} listed in the given metadata and initializes them.
	 */
	public final void discoverComponents(final Bundle metadata) {

		final String startup = this.appContext.getString(StartupResourceIds.androidx_startup);
		if (metadata == null) {
			return;
		}

		try {

			final HashSet components = new HashSet();
			for (final String key : metadata.keySet()) {

				final String value = metadata.getString(key, null);

				// Entries with other or missing values are skipped; a null value fails equals.
				if (!startup.equals(value)) {
					continue;
				}
				// An unknown class name throws ClassNotFoundException, rethrown below as
				// StartupException.
				final Class clazz = Class.forName(key);

				if (Initializer.class.isAssignableFrom(clazz)) {
					this.startupClasses.add(clazz);
				}

			}

			// startupClasses keeps classes from earlier calls; already-initialized ones return
			// their cached value.
			for (final Class clazz : (HashSet<Class>)this.startupClasses) {
				this.initializeComponent(clazz, components);
			}

		} catch (final ClassNotFoundException throwable) {
			throw new StartupException(throwable);
		}

	}

	/**
	 *
	 * Initializes the {@code Class componentClass} if it hasn't been already and its dependencies.
	 *
	 */
	public final Object initializeComponent(final Class componentClass, final HashSet results) {

		final HashMap result = this.initializedComponents;
		final boolean traceEnabled = androidx.tracing.Trace.isEnabled();


			try {
				if (traceEnabled) {
					Trace.beginSection(componentClass.getSimpleName());
				}

				// Example: if A depends on B and B depends on A, B's call finds A still in results
				// and throws.
				if (results.contains(componentClass)) {
					final String string = "Cannot initialize " + componentClass.getName() + ". Cycle detected.";
					throw new IllegalStateException(string);
				}

				if (!result.containsKey(componentClass)) {

					results.add(componentClass);

					final Object _component;
					try {
						final Initializer component = (Initializer)componentClass.getDeclaredConstructor().newInstance();

						final List dependencies = component.dependencies();
						if (!dependencies.isEmpty()) {
							for (final Class clazz : (List<Class>)dependencies) {
								// Dependencies already created are skipped; their cached values
								// are not needed here.
								if (!result.containsKey(clazz)) {
									this.initializeComponent(clazz, results);
								}
							}
						}

						_component = component.create(this.appContext);
						results.remove(componentClass);
						result.put(componentClass, _component);
					} catch (final Throwable throwable) {
						// Any failure, including reflection errors and a nested StartupException,
						// is wrapped again.
						throw new StartupException(throwable);
					}

					return _component;
				} else {
					return result.get(componentClass);
				}



			} finally {
				Trace.endSection();
			}

	}

}
