// Stand-in for the Umeng social share SDK, which no registry serves: only the share targets the
// app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
