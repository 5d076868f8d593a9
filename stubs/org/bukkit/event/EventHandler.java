// Stand-in for the Bukkit server/API, written from the plug-in's callers.
package org.bukkit.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler
{
	EventPriority priority() default EventPriority.NORMAL;

	/** True: not called for an event that an earlier handler cancelled. */
	boolean ignoreCancelled() default false;
}
