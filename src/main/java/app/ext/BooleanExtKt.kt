package app.ext

/** 1 for true, 0 for false: lets flags be summed as counts. */
fun Boolean.toInt(): Int = if (this) 1 else 0
