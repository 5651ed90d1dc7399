/** Stand-in for GO launcher widget SDK: TODO. */
package com.gowidget.sdk.base.core.view;

public class GoWidgetView {
}
