/*
 * Shared HTTP constants: result status codes, a request timeout value and a key-error code.
 */
package com.game.sdk.net.constans;

public class HttpConfig {

    public static final int VALIDATE_CODE_IS_SEND = -1;
    // 请求完成
    public static final int STATUS_OK = 1;
    //请求超时时间
    public static final int TIMEOUT = 10000;
    //秘钥错误
    public static final int PUBLIC_KEY_ERROR = -100;

}
