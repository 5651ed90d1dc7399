/** Stand-in for UpYun form upload API: TODO. */
package com.upyun.api.utils;

public class UpYunException {
}
