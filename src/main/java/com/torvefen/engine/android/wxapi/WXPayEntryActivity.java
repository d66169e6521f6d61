package com.torvefen.engine.android.wxapi;

import com.og.unite.charge.third.WXPayEntryActivityAbstract;

/** The activity WeChat starts with its pay response (package name + ".wxapi.WXPayEntryActivity"). */
public class WXPayEntryActivity extends WXPayEntryActivityAbstract {
}
