package dravovan;

import com.og.unite.shop.bean.OGSDKMall;

public interface MallSelectListener {
	void onMallSelected(OGSDKMall mall);
}
