/** Stand-in for calrizo ad SDK: TODO. */
package com.calrizo.biz.activity;

public class InterstitialActivity {
}
