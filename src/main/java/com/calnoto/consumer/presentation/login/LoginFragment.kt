/*
 * Runs the login screen and the biometric steps that LoginViewModel requests through its commands
 * stream. Commands arrive in the handler set up in onCreateView, and LoginCommands go to
 * handleLoginCommand. There, NoPrompt asks the user to opt in, and EncryptPrompt builds an
 * encryption cipher and authenticates with it, giving EncryptAndStoreAction the password.
 * DecryptPrompt parses the stored data and authenticates with a decryption cipher, LoginError
 * shows a dialog and ClearPrompt hides the keyboard. Every biometric failure, whether it happens
 * before the prompt or in its callbacks, reaches the view model through dispatchBiometricError.
 */
package com.calnoto.consumer.presentation.login

import analytics.AnalyticsScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import app.biometric.BiometricAuthCallback
import app.biometric.CipherDecryptCallback
import app.biometric.EncryptAndStoreAction
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.logging.LOG
import app.command.Command
import app.command.SimpleCommand
import app.command.ViewCommand
import app.binding.FormButtonsBinding
import app.dialog.AlertDialogFragment
import extensions.createAlertDialog
import login.BackPressCallback
import login.ClearPrompt
import login.DeclineBiometricLambda
import login.DecryptPrompt
import login.EncryptPrompt
import login.EncryptPromptLambda
import login.EncryptSuccessLambda
import login.LoginCommand
import login.LoginError
import login.LoginFragmentArgs
import login.LoginViewModel
import login.NoPrompt
import login.PasswordSubmitLambda
import app.daltavia.FragmentBoundHandler
import app.ui.AlertDialogAction
import app.fragment.BaseFragment
import base.sharedStateViewModel
import java.security.GeneralSecurityException
import java.util.concurrent.Executors

class LoginFragment : BaseFragment() {

	val viewModel: LoginViewModel by sharedStateViewModel {
		// The deep link argument is the view model's only creation parameter; requireArguments()
		// throws if no arguments were set.
		val args = LoginFragmentArgs.fromBundle(requireArguments())
		arrayOf(args.deepLink)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val binding: FormButtonsBinding =
			FormButtonsBinding.inflate(
				inflater,
				container,
				false
			)
		binding.setItem(viewModel)
		viewModel.commands.observe(
			viewLifecycleOwner,
			object : FragmentBoundHandler<Command>(this) {
				override fun deliverCommand(command: Command) {
					// Any Command that is not a SimpleCommand makes this cast throw; unhandled
					// SimpleCommands are only logged.
					val simpleCommand: SimpleCommand =
						command as SimpleCommand
					when (simpleCommand) {
						is ViewCommand -> handleViewCommand(simpleCommand)
						is LoginCommand -> handleLoginCommand(simpleCommand)
						else -> LOG.app.w("Command $simpleCommand is not handled")
					}
				}
			})
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Registered with viewLifecycleOwner, so the back-press callback is removed when the view
		// is destroyed.
		requireActivity().getOnBackPressedDispatcher()
			.addCallback(viewLifecycleOwner, BackPressCallback(this))
		viewModel.analyticsRepo.trackLoadEvent(
			AnalyticsScreen.LOGIN_SCREEN
		)
	}

	private fun handleLoginCommand(command: LoginCommand) {
		// The NoPrompt dialog is built with cancelable = false, which leaves its two actions,
		// EncryptPromptLambda and DeclineBiometricLambda, as the user's choices.
		when (command) {
			is NoPrompt -> createAlertDialog(
				title = getString(R.string.login_biometric_opt_in_title),
				message = getString(R.string.login_biometric_opt_in_message),
				positiveAction = AlertDialogAction(
					getString(R.string.login_biometric_opt_in_positive),
					EncryptPromptLambda(this)
				),
				negativeAction = AlertDialogAction(
					getString(R.string.login_biometric_opt_in_negative),
					DeclineBiometricLambda(this)
				),
				cancelable = false
			)
			.show()

			is EncryptPrompt -> {
				val activity = requireActivity()
				val username = command.username
				val password = command.password
				val config = command.config
				// This function reference means every error path in this branch, including the
				// prompt's own callbacks, ends in dispatchBiometricError.
				val onAuth = ::dispatchBiometricError
				val onCallback = EncryptSuccessLambda(this)

				// If the cipher cannot be created, the error is logged and reported with code 0
				// and the exception, and no prompt is shown.
				val cipher = try {
					config.createCipher(username)
				} catch (e: GeneralSecurityException) {
					LOG.biometrics.e(e, "Failed to initialize encryption cipher!")
					onAuth(0, null, e)
					return
				}

				val callback = EncryptAndStoreAction(
					password,
					config,
					username,
					onCallback,
					onAuth
				)

				// Each prompt gets a fresh single-thread executor for its callbacks. The same
				// error handler and EncryptAndStoreAction go both to BiometricAuthCallback and to
				// authenticate.
				config.authenticate(
					BiometricPrompt(
						activity,
						Executors.newSingleThreadExecutor(),
						BiometricAuthCallback(activity, onAuth, callback)
					),
					cipher,
					onAuth,
					callback
				)
			}

			is DecryptPrompt -> {
				val activity = requireActivity()
				val username = command.username
				val config = command.config
				val onAuth = ::dispatchBiometricError
				val onCallback = PasswordSubmitLambda(this, command)
				val bytes = config.storage.read(username)

				// These vals are assigned only inside the try block; the catch returns, so all
				// three are definitely set after it.
				val cipherIvEnd
					: Byte
				val cipherLength
					: ByteArray
				val bytesStart
					: ByteArray

				// Stored layout: one length byte, that many cipher init bytes, then the encrypted data.
				try {
					// For example, bytes [3, a, b, c, d, e] give cipherIvEnd 3, cipherLength [a,
					// b, c] and bytesStart [d, e]. Empty data, or a first byte larger than the
					// remaining data, throws IndexOutOfBoundsException, which is reported with
					// code 0 before any prompt is shown.
					cipherIvEnd = bytes[0]
					cipherLength = bytes.sliceArray(1..cipherIvEnd)
					bytesStart = bytes.sliceArray(
						(cipherIvEnd + 1)..(bytes.size - 1)
					)
				} catch (e: IndexOutOfBoundsException) {
					LOG.biometrics.e(e, "Invalid cached biometric data!")
					onAuth(0, null, e)
					return
				}
				val cipher = try {
					// cipherLength holds the init bytes sliced above and is passed with the
					// username to build the decryption cipher.
					config.getCipherForDecryption(username, cipherLength)
				} catch (e: GeneralSecurityException) {
					LOG.biometrics.e(e, "Failed to initialize decryption cipher!")
					onAuth(0, null, e)
					return
				}
				// CipherDecryptCallback gets only the encrypted part, without the length byte or
				// the init bytes.
				val callback =
					CipherDecryptCallback(bytesStart, onCallback, onAuth)
				val prompt = BiometricPrompt(
					activity,
					Executors.newSingleThreadExecutor(),
					BiometricAuthCallback(activity, onAuth, callback)
				)
				// A null cipher skips the prompt and reports code 0 with no message and no
				// exception.
				if (cipher != null) {
					config.authenticate(
						prompt,
						cipher,
						onAuth,
						callback
					)
				} else {
					onAuth(
						0,
						null,
						null
					)
				}
			}

			is LoginError -> AlertDialogFragment.newInstance(
				title = getString(R.string.login_biometric_error_title),
				message = command.message,
				positiveText = "OK"
			)
			.show(parentFragmentManager, null)

			is ClearPrompt -> {
				// Hides the soft keyboard for whichever view has focus; with no focused view or no
				// context, nothing happens.
				activity?.currentFocus?.let { v ->
					context?.let { ContextCompat.getSystemService(it, InputMethodManager::class.java) }
						?.hideSoftInputFromWindow(
							v.windowToken,
							0
						)
				}
			}
		}
	}

	/**
	 * Reorders the callback's (code, message, error) arguments into the (error, code, message)
	 * order that onBiometricError takes.
	 */
	private fun dispatchBiometricError(
		code: Int,
		message: CharSequence?,
		error: Throwable?
	) {
		viewModel.onBiometricError(
			error,
			code,
			message
		)
	}
}
