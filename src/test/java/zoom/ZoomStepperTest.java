package zoom;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The zoom and focus wheels move one step per 0.02 of turn, whatever the size of each delta. */
public class ZoomStepperTest {

    @Test
    public void smallDeltasAddUpToWholeSteps() {
        ZoomStepper stepper = new ZoomStepper(0.02f);
        assertEquals(0, stepper.step(0.01f));
        assertEquals(1, stepper.step(0.01f));
        assertEquals(3, stepper.step(0.065f));
        assertEquals(-2, stepper.step(-0.045f));
        assertEquals(0, stepper.step(null));
    }
}
