package app.rx

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * View models emit from background dispatchers; views receive the emissions on the main thread.
 */
fun <T> applySchedulers(source: Observable<T>): Observable<T> =
  source.observeOn(AndroidSchedulers.mainThread())
