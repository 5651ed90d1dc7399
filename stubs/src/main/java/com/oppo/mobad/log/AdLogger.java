/** Stand-in for OPPO mobad ad SDK: TODO. */
package com.oppo.mobad.log;

public class AdLogger {
}
