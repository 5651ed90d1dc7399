/** Stand-in for UpYun form upload API: TODO. */
package com.upyun.api;

public class Uploader {
}
