/** Stand-in for calrizo ad SDK: TODO. */
package com.calrizo.biz.listener;

public interface SingleClickListener {
}
