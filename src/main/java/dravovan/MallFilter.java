package dravovan;

import com.og.unite.shop.bean.OGSDKMall;

import java.util.ArrayList;
import java.util.List;

public class MallFilter {

	/** The malls whose SdkPackageKey is one of the pay types (any case), in list order. */
	public static ArrayList<OGSDKMall> filterByPayType(List<OGSDKMall> malls, String... payTypes) {
		ArrayList<OGSDKMall> out = new ArrayList<OGSDKMall>();
		for (OGSDKMall mall : malls) {
			for (String type : payTypes) {
				if (type.equalsIgnoreCase(mall.getSdkPackageKey())) {
					out.add(mall);
					break;
				}
			}
		}
		return out;
	}
}
