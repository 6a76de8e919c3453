/*
 * Lazily walks a sequence whose first element comes from generator.initial and each later one from
 * generator.step applied to the previous element. The sequence ends at the first null. state
 * records whether an element is still to be computed (-2 before the first, -1 after one is
 * consumed), held (1) or finished (0), so hasNext and next compute each element once.
 */
package unnamed;

import java.util.Iterator;

/**
 * Iterator over the sequence defined in {@link GeneratorSpec generator}.
 */
public final class GeneratorIterator implements Iterator<Object>, IterableSequence {
	public Object current;
	public final GeneratorSpec generator;
	public int state;

	public GeneratorIterator(GeneratorSpec generator) {
		this.generator = generator;
		this.state = -2;
	}

	public final void advance() {
		Object value;

		if (state == -2) {
			value = ((NullaryFunction) generator.initial).invoke();
		} else {
			value = ((Result) generator.step).invoke(current);
		}

		current = value;
		// A null result ends the sequence, so null is never returned as an element.
		state = current == null ? 0 : 1;
	}


	@Override
	public final boolean hasNext() {
		if (state < 0) {
			advance();
		}
		return state == 1;
	}

	@Override
	public final Object next() {
		if (state < 0) {
			advance();
		}

		if (state != 0) {
			Object result = current;
			// Marking the element consumed makes the next hasNext or next call step from the value
			// just returned.
			state = -1;
			return result;
		} else {
			Iterators.noSuchElement();
			return null;
		}
	}

	@Override
	public final void remove() {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}
}
