/*
 * Robolectric test that clicks the flashlight activity's buttons and records each torch state
 * change through a callback, then checks the recorded list right after the clicks and again after
 * a wait.
 */
package dk.ralteza.flashlight

import android.hardware.camera2.CameraManager
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun lizardTogglesTorchAndSosFlashesItNineTimes() {
        // Every data source gets default media info, so the shadow player can load any sound the
        // activity prepares.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val activity = Robolectric.setupActivity(MainActivity::class.java)
        val cameraManager = activity.getSystemService(CameraManager::class.java)!!
        // Adds camera id 0 to the shadow camera manager so torch calls have a camera to act on.
        Shadows.shadowOf(cameraManager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        val torch = mutableListOf<Boolean>()
        cameraManager.registerTorchCallback(object : CameraManager.TorchCallback() {
            override fun onTorchModeChanged(cameraId: String, enabled: Boolean) { torch += enabled }
        }, null)
        repeat(2) { activity.findViewById<View>(R.id.OnOffButton).performClick() }
        activity.findViewById<View>(R.id.sos).performClick()
        // Only the two toggle clicks have produced changes here, so the SOS flashes have not yet
        // been recorded.
        assertEquals(2, torch.size)
        // Real-time wait for the flashes; the expected list alternates true, false, starting with
        // true at index 0.
        Thread.sleep(14000)
        // Lizard on and off, then nine SOS flashes, each on and off.
        assertEquals(List(20) { it % 2 == 0 }, torch)
    }
}
