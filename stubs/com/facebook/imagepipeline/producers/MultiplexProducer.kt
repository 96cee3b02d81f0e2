// Stands in for Fresco's MultiplexProducer: c, whether a shared request whose last consumer
// cancelled keeps running at low priority (unless it is a prefetch) instead of being cancelled.
package com.facebook.imagepipeline.producers

class MultiplexProducer(@JvmField val c: Boolean)
