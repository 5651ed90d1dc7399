/** Stand-in for Huawei HMS scan kit: TODO. */
package com.huawei.hms.ml.scan;

public class HmsScan {
}
