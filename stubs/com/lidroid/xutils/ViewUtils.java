// Stand-in for xUtils 2's ViewUtils: fills @ViewInject fields from a view tree.
package com.lidroid.xutils;

import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public final class ViewUtils {

	/** Sets each @ViewInject field of the holder (and its superclasses) to root.findViewById(id). */
	public static void inject(Object holder, View root) {
		// xUtils also binds event annotations such as @OnClick here; this stub handles only
		// @ViewInject.
		for (Class<?> c = holder.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) continue;
				try {
					field.setAccessible(true);
					field.set(holder, root.findViewById(inject.value()));
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
}
