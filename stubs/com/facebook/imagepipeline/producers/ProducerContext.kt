// Stands in for Fresco's ProducerContext: the context a request carries from producer to producer.
package com.facebook.imagepipeline.producers

interface ProducerContext
