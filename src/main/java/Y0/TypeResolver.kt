package Y0

import C9.TypeParameterResolver
import holder.TypedHolder

/** Type resolver of a resolver context, using its type-parameter resolver. */
class TypeResolver(val context: TypedHolder, val typeParameterResolver: TypeParameterResolver)
