package com.selroNex.sdk.Javabean;

public class  GooglePayFailBean {
}
