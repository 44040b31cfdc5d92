/*
 * Implements a two-argument function (a Composer and an int) whose body is chosen by caseIndex.
 * The six object slots mean different things in each case, so the field names do not fit every
 * case. Case 0 builds or reuses cached values through the composer and then calls
 * SearchScreenKt.a. Cases 1, 2 and the default pass the stored slots to SearchScreenKt.e,
 * SearchScreenKt.d or SerializationHelper.K, with flags from StringResources.N. Each case returns
 * Unit.a.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import androidx.compose.ui.Modifier;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposeLambda3 extends ValueEnum implements Function2
{
	/**
	 * Fixed for each instance. The first two constructors set 0 and 2; the last takes it from i2,
	 * where any value other than 0, 1 or 2 selects the default case.
	 */
	public final int caseIndex;
	public final Object composer;
	public final Object content;
	public final Object key;
	public final Object state;
	public final Object header;
	/**
	 * Cast to ComposableLambdaImpl in cases 0 to 2 and to Function1 in the default case.
	 */
	public final Function body;

	/**
	 * Sets up case 0. The NavigationState goes into composer, function1 into content, stateHolder
	 * into state and compositionScope into header.
	 */
	public ComposeLambda3(NavigationState navigationState, Object key, Function1 function1, StateHolder stateHolder, CompositionScope compositionScope, ComposableLambdaImpl composeRenderable)
	{
		super(2);
		this.caseIndex = 0;
		this.composer = navigationState;
		this.key = key;
		this.content = function1;
		this.state = stateHolder;
		this.header = compositionScope;
		this.body = composeRenderable;
	}

	@Override
	public final Object invoke(Object obj, Object obj2)
	{
		int caseIndex = this.caseIndex;
		Unit unit = Unit.a;
		Function scopeFunction1 = this.body;
		Object obj3 = this.header;
		Object obj4 = this.state;
		Object obj5 = this.key;
		Object obj6 = this.content;
		Object obj7 = this.composer;
		switch (caseIndex)
		{
			case 0:
				{
					Composer composer = (Composer) obj;
					int changed = ((Number) obj2).intValue();
					Function1 function1 = (Function1) obj6;
					StateHolder stateHolder = (StateHolder) obj4;
					NavigationState navigationState = (NavigationState) obj7;
					// When composer.X returns false, the whole body is skipped and composer.a0
					// runs instead.
					if (composer.X(changed & 1, (changed & 3) != 2))
					{
						// Each cached value follows the same pattern. The value from composer.S()
						// is reused unless it equals ComposerConstants.a or an input checked by
						// composer.g, h or f has changed; in that case it is rebuilt and handed to
						// composer.q0.
						Object cachedState = composer.S();
						EmptyMarker emptyMarker = ComposerConstants.a;
						if (cachedState == emptyMarker)
						{
							cachedState = (ViewModelState) function1.b(stateHolder);
							composer.q0(cachedState);
						}
						ViewModelState viewModelState = (ViewModelState) cachedState;
						ObserverRegistry current = navigationState.f();
						StateHolder2 stateHolder2 = navigationState.d;
						boolean currentChanged = composer.g(Equality.T(current.c(), obj5));
						Object cachedTheme = composer.S();
						if (currentChanged || cachedTheme == emptyMarker)
						{
							// If the current entry's key equals the key slot, the theme is
							// ThemeValue.b. Otherwise it is the b field of a ViewModelState built
							// again by function1, not the cached one.
							cachedTheme = Equality.T(navigationState.f().c(), obj5) ? ThemeValue.b : ((ViewModelState) function1.b(stateHolder)).b;
							composer.q0(cachedTheme);
						}
						ThemeValue themeValue = (ThemeValue) cachedTheme;
						Object cachedSelection = composer.S();
						if (cachedSelection == emptyMarker)
						{
							// Created once with the starting selection; the line below updates it
							// on every pass.
							cachedSelection = new MutableBoolState(Equality.T(obj5, stateHolder2.getValue()));
							composer.q0(cachedSelection);
						}
						MutableBoolState mutableBoolState = (MutableBoolState) cachedSelection;
						ThemeRef themeRef = viewModelState.a;
						boolean stateChanged = composer.h(viewModelState);
						Object cachedObserver = composer.S();
						if (stateChanged || cachedObserver == emptyMarker)
						{
							cachedObserver = new ScopeObserver(viewModelState);
							composer.q0(cachedObserver);
						}
						Function3 composableFunction3 = (Function3) cachedObserver;
						Modifier painter = Preconditions.Q(ImageSource.a, composableFunction3);
						boolean selected = Equality.T(obj5, stateHolder2.getValue());
						// Stores whether the key slot equals stateHolder2's current value before
						// the modifier is built from it.
						mutableBoolState.a.setValue(Boolean.valueOf(selected));
						Modifier selectedPainter = painter.d(mutableBoolState);
						boolean keyChanged = composer.h(obj5);
						Object cachedKeyFunction = composer.S();
						if (keyChanged || cachedKeyFunction == emptyMarker)
						{
							cachedKeyFunction = new DispatchFunction(6, obj5);
							composer.q0(cachedKeyFunction);
						}
						Function1 function12 = (Function1) cachedKeyFunction;
						boolean themeChanged = composer.f(themeValue);
						Object cachedSetter = composer.S();
						if (themeChanged || cachedSetter == emptyMarker)
						{
							cachedSetter = new ValueSetter(2, themeValue);
							composer.q0(cachedSetter);
						}
						SearchScreenKt.a(navigationState, function12, selectedPainter, themeRef, themeValue, (Function2) cachedSetter, ComposableLambdas.J(-143346359, new SectionContent((CompositionScope) obj3, obj5, (StateHolder) obj4, (ComposableLambdaImpl) scopeFunction1), composer), composer, 12582912);
					}
					else
					{
						composer.a0();
					}
					return unit;
				}
			case 1:
				{
					Composer composer = (Composer) obj;
					((Number) obj2).intValue();
					int flags = StringResources.N(196657);
					// Slots are cast in constructor order: composer to NavigationState, content to
					// Function1, key to Modifier, state to ThemeRef, header to ThemeValue.
					SearchScreenKt.e((NavigationState) obj7, (Function1) obj6, (Modifier) obj5, (ThemeRef) obj4, (ThemeValue) obj3, (ComposableLambdaImpl) scopeFunction1, composer, flags);
					return unit;
				}
			case 2:
				{
					Composer composer = (Composer) obj;
					((Number) obj2).intValue();
					int flags2 = StringResources.N(196609);
					SearchScreenKt.d((NavController) obj7, (Modifier) obj5, (ThemeRef) obj6, (ThemeValue) obj4, (String) obj3, (ComposableLambdaImpl) scopeFunction1, composer, flags2);
					return unit;
				}
			default:
				{
					Composer composer = (Composer) obj;
					((Number) obj2).intValue();
					int flags3 = StringResources.N(1);
					SerializationHelper.K((NavHost) obj7, (Function1) obj6, (Function1) obj5, (Function1) obj4, (Function1) obj3, (Function1) scopeFunction1, composer, flags3);
					return unit;
				}
		}
	}

	/**
	 * Sets up case 2, with painter in key, themeRef in content, themeValue in state and text in
	 * header, matching the casts in case 2. The int argument is not used.
	 */
	public ComposeLambda3(NavController navController, Modifier painter, ThemeRef themeRef, ThemeValue themeValue, String text, ComposableLambdaImpl renderable, int i)
	{
		super(2);
		this.caseIndex = 2;
		this.composer = navController;
		this.key = painter;
		this.content = themeRef;
		this.state = themeValue;
		this.header = text;
		this.body = renderable;
	}

	/**
	 * The int i is not used. The slot types must match the casts of the case chosen by i2.
	 */
	public ComposeLambda3(Object obj, Function1 function1, Object obj2, Object obj3, Object obj4, Function scopeFunction1, int i, int i2)
	{
		super(2);
		this.caseIndex = i2;
		this.composer = obj;
		this.content = function1;
		this.key = obj2;
		this.state = obj3;
		this.header = obj4;
		this.body = scopeFunction1;
	}
}
