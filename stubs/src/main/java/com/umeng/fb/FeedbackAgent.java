/** Stand-in for Umeng feedback: TODO. */
package com.umeng.fb;

public class FeedbackAgent {
}
