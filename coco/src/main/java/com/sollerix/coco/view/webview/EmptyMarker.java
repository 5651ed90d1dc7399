package com.sollerix.coco.view.webview;

class EmptyMarker {

}
