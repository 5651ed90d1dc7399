/** Stand-in for Umeng update: TODO. */
package com.umeng.update;

public class UpdateResponse {
}
