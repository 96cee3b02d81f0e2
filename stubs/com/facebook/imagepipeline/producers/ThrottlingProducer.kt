// Stands in for Fresco's ThrottlingProducer: the producer (a) its admitted requests go on to.
package com.facebook.imagepipeline.producers

class ThrottlingProducer(@JvmField val a: Producer)
