/*
 * Subclasses FileProvider unchanged, giving it a distinct class name to register.
 */
package com.calnoto.consumer.presentation

import androidx.core.content.FileProvider

class ConsumerFileProvider : FileProvider()
