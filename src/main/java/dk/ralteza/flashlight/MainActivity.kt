/*
 * Drives a camera-torch flashlight screen: the toggle button switches the torch, plays a click
 * sound and swaps its image, while the sos button runs three blink sequences on a background
 * thread. The top-level flag clicked carries torch state between clicks.
 */
package dk.ralteza.flashlight

import android.content.pm.ActivityInfo
import android.hardware.camera2.CameraManager
import android.media.MediaPlayer
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import android.widget.ImageButton

// Torch state toggled by the on/off button; true means the next click turns the torch on
var clicked = true

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        findViewById<ImageButton>(R.id.OnOffButton).setOnClickListener {
            val click = MediaPlayer.create(this,R.raw.click_on)
            click.start()
            // Each click creates a new player, which releases itself when its sound finishes.
            click.setOnCompletionListener { it.release() }

            // The flag is read before it flips, so the first click shows the yellow image and
            // turns the torch on.
            if (clicked) {
                findViewById<ImageButton>(R.id.OnOffButton).setImageResource(R.drawable.yellow_lizard)
            } else {
                findViewById<ImageButton>(R.id.OnOffButton).setImageResource(R.drawable.green_lizard)
            }

            lys(clicked)

            clicked = !clicked
        }
        findViewById<Button>(R.id.sos).setOnClickListener {
            // lysblink sleeps, so the sequence runs off the main thread; it lasts 2800 + 7000 +
            // 2800 = 12600 ms.
            Thread {
                lysblink(3,400)
                lysblink(3,1000)
                lysblink(3,400)
            }.start()
        }
    }
    fun lys(on: Boolean) {
        val cameraManager: CameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
        val cameraId: String = cameraManager.cameraIdList[0]
        cameraManager.setTorchMode(cameraId, on)
    }
    // Flashes the torch x times, each on and off phase lasting y milliseconds
    fun lysblink(x: Int, y: Long) {
        // This leading pause of y separates the sequence from the previous one.
        Thread.sleep(y)
        for (a: Int in 1..x) {
            lys(true)
            Thread.sleep(y)
            lys(false)
            Thread.sleep(y)
        }
    }
}
