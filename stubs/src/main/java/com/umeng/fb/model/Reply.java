/** Stand-in for Umeng feedback: TODO. */
package com.umeng.fb.model;

public class Reply {
}
