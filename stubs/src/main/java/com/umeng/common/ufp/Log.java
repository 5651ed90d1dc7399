/** Stand-in for Umeng common (ufp): TODO. */
package com.umeng.common.ufp;

public class Log {
}
