/** Stand-in for calrizo ad SDK: TODO. */
package com.calrizo.notice.listener;

public interface NotificationListener {
}
