/* Stand-in for the Wo Unicom SMS pay SDK's date helper. */
package com.unicom.wounipaysms.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	public static String Date2StringHHmmss(Date date) {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(date);
	}
}
