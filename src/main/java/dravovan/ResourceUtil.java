package dravovan;

import android.content.Context;

/**
 * Finds the app's resources by name.
 */
public class ResourceUtil {
	private final Context context;

	private ResourceUtil(Context context) {
		this.context = context;
	}

	public static ResourceUtil getInstance(Context context) {
		return new ResourceUtil(context);
	}

	private int find(String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public int getLayoutId(String name) {
		return find(name, "layout");
	}

	public int getId(String name) {
		return find(name, "id");
	}

	public int getDrawableId(String name) {
		return find(name, "drawable");
	}
}
