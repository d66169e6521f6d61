package dravovan;

import android.app.Activity;

import com.og.sdk.util.log.OGSdkLogUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * Maps a pay type key (the shop list's SdkPackageKey, lower case) to its channel, set up once.
 */
public class PayChannelFactory {
	private static final Set<String> ready = new HashSet<String>();

	static ChannelLifecycle channelFor(String key) {
		switch (key) {
		case "sendsms": return SmsSender.getInstance();
		case "alipay2": return AliPayThird.getInstance();
		case "weixin":
		case "weixin_v3": return WeixinPayChannel.getInstance();
		case "unionpaybank": return UmPayBankChannel.getInstance();
		case "aimei": return AimeiThirdPay.getInstance();
		case "acy": return AcyThirdPay.getInstance();
		case "cartoon": return CartoonThirdPay.getInstance();
		case "efida": return EfidaThirdPay.getInstance();
		case "hpay": return HPayThird.getInstance();
		case "lenovofinancial": return LenovoFinancialThirdPay.getInstance();
		case "lenovogame": return LenovoGameThirdPay.getInstance();
		case "lenovopay": return LenovoPayThirdPay.getInstance();
		case "meetfun": return MeetFunThirdPay.getInstance();
		case "migu": return MiguThirdPay.getInstance();
		case "openmusic": return OpenMusicThirdPay.getInstance();
		case "sinapay": return SinaPayChannel.getInstance();
		case "skypay": return SkyPayChannel.getInstance();
		case "tengxun": return TengxunPayChannel.getInstance();
		case "tianyi": return TianyiPayChannel.getInstance();
		case "unipay": return UnipayChannel.getInstance();
		case "unipaydc": return UnipayDcChannel.getInstance();
		case "vivo": return VivoPayChannel.getInstance();
		case "wounipay": return WoUniPayChannel.getInstance();
		case "ympay": return YmPayChannel.getInstance();
		case "alitv": return AliTvPlugin.getInstance();
		case "anzhi": return AnzhiChannel.getInstance();
		case "baidu": return BaiduChannel.getInstance();
		case "egame": return EgameSdkPlugin.getInstance();
		case "meizu": return MeizuChannel.getInstance();
		case "oppo": return OppoChannel.getInstance();
		case "qbao": return QbaoChannel.getInstance();
		case "qianbao": return QianbaoChannel.getInstance();
		case "qihoo360": return Qihoo360Plugin.getInstance();
		case "sogou": return SogouChannel.getInstance();
		case "uc": return UcSdk.getInstance();
		case "xiaomi": return XiaomiSdk.getInstance();
		default: return null;
		}
	}

	/** The channel for the key, or null when the key is unknown or not among ChannelConfig.payTypes. */
	public static ChannelLifecycle getChannel(Activity activity, String payType) {
		String key = payType == null ? "" : payType.toLowerCase();
		if (!ChannelConfig.offers(key)) {
			OGSdkLogUtil.log("OGSDK", "PayChannelFactory pay type not on offer: " + key);
			return null;
		}
		ChannelLifecycle channel = channelFor(key);
		if (channel != null && ready.add(key)) {
			channel.setActivity(activity);
			channel.init(ChannelConfig.initData(key));
		}
		return channel;
	}
}
