package app.dispatch2

/** Run options kept with a stream's observer ([app.bridge.TaggedValue] type 4). */
class Options
