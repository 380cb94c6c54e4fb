/*
 * Short aliases for the two fetcher base classes, with identical type parameters.
 */
package com.bytedance.jedi.model.c

import com.bytedance.jedi.model.fetcher.AbstractFetcher
import com.bytedance.jedi.model.fetcher.SimpleFetcher

typealias a_2<K, V, REQ, RESP> = AbstractFetcher<K, V, REQ, RESP>

typealias g<REQ, RESP> = SimpleFetcher<REQ, RESP>
