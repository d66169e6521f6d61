/* Stand-in for the Lenovo pay SDK's request: keeps its params and the custom UI it was given. */
package com.lenovo.paysdk;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class PayRequest {
	public final Map<String, Object> params = new HashMap<String, Object>();
	public String vipBgImagePath;
	public Drawable okDrawable;
	public Drawable cancelDrawable;

	public void addParam(String key, Object value) {
		params.put(key, value);
	}

	public void setVipBgImageUI(String path, ViewGroup.LayoutParams params) {
		vipBgImagePath = path;
	}

	public void setOKButtonUI(RelativeLayout.LayoutParams params, Drawable drawable) {
		okDrawable = drawable;
	}

	public void setCancleButtonUI(RelativeLayout.LayoutParams params, Drawable drawable) {
		cancelDrawable = drawable;
	}
}
