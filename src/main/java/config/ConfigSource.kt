/*
 * Defines an abstract configuration source that also acts as a command observer and a type
 * provider, along with a process-wide singleton chosen on first use. getInstance looks for a
 * bundled classpath resource. If that resource exists, the instance is built from its stream;
 * otherwise it is built from the Android context. resolve and resolveSet return what registered
 * providers supply for a class. checkInstantiable rejects interfaces and abstract classes. Most of
 * the remaining members are abstract hooks that subclasses implement.
 */
package config

import android.content.Context
import android.graphics.Path
import android.graphics.Typeface
import app.command.BaseCommand
import app.command.CommandObserver
import beacon.BeaconDbHelper
import components.ConfigProvider
import descriptors.MemberDescriptor
import net.Connection
import net.ConnectionResponse
import payload.Payload
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

abstract class ConfigSource : CommandObserver, ConfigProvider {
  open fun markOverridden(member: MemberDescriptor, overridden: Collection<*>) {
    member.setOverridden(overridden)
  }

  abstract val isEnabled: Boolean

  /**
   * Passes the command, together with this source, to the poster instead of handling it here.
   */
  override fun deliverCommand(adapter: BaseCommand) {
    CommandObserver.CommandPoster.postCommand(this, adapter)
  }

  /**
   * Returns null when no provider exists for the type, instead of throwing.
   */
  override fun resolve(type: Class<*>): Any? = findProvider(type)?.get()

  /**
   * Unlike resolve, this dereferences the provider set without a null check.
   */
  override fun resolveSet(type: Class<*>): Set<*> = findProviderSet(type).get()

  /**
   * Creates an instance of [type].
   */
  @Throws(IllegalAccessException::class, InvocationTargetException::class)
  abstract fun createInstance(type: Class<*>): Any?

  abstract fun logString(logBasics: Connection, code: Int, appId: String)

  /**
   * The default does nothing; subclasses override it only if they need the reason text.
   */
  open fun onCodeWithReason(connection: Connection, code: Int, reason: String) {
  }

  abstract fun onFailure(connection: Connection, error: Throwable, response: ConnectionResponse)

  abstract fun onCode(code: Int)

  abstract fun onTypeface(typeface: Typeface, flag: Boolean)

  abstract fun onText(connection: Connection, text: String)

  /**
   * The default implementation is empty.
   */
  open fun logObject(
      connection: Connection,
      beacon: BeaconDbHelper
  ) {
  }

  abstract fun onResponse(connection: Connection, response: ConnectionResponse)

  abstract fun execute(task: Runnable)

  abstract fun convert(payload: Payload): Payload

  abstract fun revert(payload: Payload): Payload

  abstract fun isReady(): Boolean

  abstract fun state(): ConfigState

  abstract fun hasData(): Boolean

  @Throws(IOException::class)
  abstract fun write(buffer: ByteArray, offset: Int, length: Int)

  abstract fun onMemberAdded(oldDef: MemberDescriptor)

  abstract fun name(): String

  abstract fun label(): String

  abstract fun filter(items: List<*>, query: String): List<*>

  abstract fun enqueue(task: Runnable)

  abstract fun isActive(): Boolean

  abstract fun createPath(startX: Float, startY: Float, endX: Float, endY: Float): Path

  abstract fun replaceMember(
      oldDef: MemberDescriptor,
      replacement: MemberDescriptor
  )

  abstract fun isAvailable(): Boolean

  abstract fun tag(): String

  abstract fun value(): Any?

  companion object {
    // Public and mutable, so code outside getInstance can set or clear it; getInstance only fills
    // it while it is null.
    @JvmField
    var instance: ConfigSource? = null

    @JvmStatic
    fun checkInstantiable(type: Class<*>) {
      // Interfaces also carry the abstract modifier, so the interface check has to run first to
      // give its more specific message.
      val modifiers = type.modifiers
      if (Modifier.isInterface(modifiers)) {
        throw UnsupportedOperationException(
            "Interface can't be instantiated! Interface name: " + type.name)
      }
      if (Modifier.isAbstract(modifiers)) {
        throw UnsupportedOperationException(
            "Abstract class can't be instantiated! Class name: " + type.name)
      }
    }

    // Synchronized so that concurrent first calls do not each build a separate instance.
    @JvmStatic
    @Synchronized
    fun getInstance(context: Context): ConfigSource {
      if (instance == null ) {
        val inputStream =
            ConfigSource::class.java.getResourceAsStream("/com/heapanalytics/android/config/heap_app_data.pbtxt")
        // The stream goes to the build-time config and is not closed here.
        instance = if (inputStream == null) {
          ResourceConfig(context)
        } else { // buildtime config
          BuildtimeProtoConfig(inputStream)
        }
      }
      return instance!!
    }
  }
}
