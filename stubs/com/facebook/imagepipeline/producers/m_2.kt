// Stands in for Fresco's ThreadHandoffProducer: hands its producer steps to a queue (c).
package com.facebook.imagepipeline.producers

class m_2(@JvmField val c: ThreadHandoffProducerQueue)
