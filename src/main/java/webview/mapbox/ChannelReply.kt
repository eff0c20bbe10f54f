package webview.mapbox

import app.function.OfflineRegionHandle

/** Decodes Dart's answer to a web view client event, as VoidReply does. */
class ChannelReply(kind: Int, callback: OfflineRegionHandle) : VoidReply(kind, callback)
