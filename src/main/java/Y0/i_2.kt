package Y0

import C9.f_2
import holder.TypedHolder

/** Type resolver of a resolver context, using its type-parameter resolver. */
class i_2(val context: TypedHolder, val typeParameterResolver: f_2)
