package com.raltetix.math;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

public class ComplexNumberTest {
    
    private static final double DELTA = 1e-12;
    
    @Test
    public void readsEitherFormInTheOther() {
        ComplexNumber polar = ComplexNumber.fromPolar(2, Math.PI/2);
        assertEquals(0, polar.getRealPart(), DELTA);
        assertEquals(2, polar.getImaginaryPart(), DELTA);
        
        ComplexNumber cart = ComplexNumber.fromCart(-1, 1);
        assertEquals(Math.sqrt(2), cart.getRadius(), DELTA);
        assertEquals(3*Math.PI/4, cart.getArg(), DELTA);
        
        assertEquals(Math.PI/2, ComplexNumber.imag(2).getArg(), DELTA);
        assertEquals(-Math.PI/2, ComplexNumber.imag(-3).getArg(), DELTA);
    }
    
    @Test
    public void negativeRadiusIsRejected() {
        assertThrows(IllegalArgumentException.class, () -> ComplexNumber.fromPolar(-1, 0));
    }
}
